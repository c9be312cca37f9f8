/*
 * Shows the test layout and has a static routine that sorts a fixed seven-number array into
 * ascending order by insertion and logs each value.
 */
package com.github;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovel.phone.R;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

    }

    /*
    插入排序法
     */
    public static void binarySearch(){
        int a[]=new int[]{1,9,8,2,5,7,3};
        for(int j=1;j<7;j++){
            //当前需要插入的数
            int temp=a[j];
            //将比当前需要插入的数大的数向后移动一位
            int i=j-1;
            // Shifts larger values right until temp's slot is found; with j=3 and temp 2, the
            // values 9 and 8 move right and 2 lands after 1.
            while (i>=0&& temp<a[i]){
                a[i+1]=a[i];
                i--;
            }
            //直到找到不大于需要插入数的数，将需要插入的数放在它的下一位
            a[i+1]=temp;
        }

        // Logs 1, 2, 3, 5, 7, 8, 9 under the tag "aaa".
        for (int i=0;i<7;i++){
            Log.e("aaa",""+a[i]);
        }
    }


}
