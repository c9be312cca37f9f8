// Stand-in for Neumorphism (soup.neumorphism): the soft-shadow card, here a plain CardView.
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class NeumorphCardView extends CardView {

    public NeumorphCardView(Context context) {
        super(context);
    }

    public NeumorphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NeumorphCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
