/*
 * Draws an animated radar on a square whose side is the view width: gray cross lines, a dashed
 * inner ring, a plain ring, a tick dial, two rotating outer arcs, a sweeping fan with a leading
 * edge, and fading cross markers. startAni runs a looping ten-second animator that sets the sweep
 * angle, which every draw method reads. onSizeChanged must run before the first draw because it
 * sets the radii, the RectFs and the first marker positions. Each marker carries a round flag
 * compared with newRangeFlag, which flips every time the sweep wraps, so a marker fires at most
 * once per round before it is relocated.
 */
package com.github.welvorix.ui.radar.radarScanning

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.dalnovel.phone.R

import kotlin.random.Random

class RadarScanningView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    var mWidth = 0f
    /**
     * Set equal to mWidth in onSizeChanged, so the view's own height is ignored.
     */
    var mHeight = 0f
    /**
     * All radii derive from mRadio3; for a 440 px width, mRadio3 = 440/2 - 20 = 200, giving about
     * 66.7, 133.3, 160 and a fan radius of 140.
     */
    var mRadio0 = 0f
    var mRadio1 = 0f
    var mRadio2 = 0f
    var mRadio3 = 0f
    /**
     * Animator fraction in 0..1; mCurrentAngel is 360 times it.
     */
    private var percent = 0f
    private var mCurrentAngel = 0f
    private val dialMinLength = 10f
    private val dialMaxLength = 20f
    /**
     * Ticks every 3 degrees give 120 dial marks.
     */
    private val dialAngel = 3

    var mRadioFan = 0f

    /**
     * Angle from the previous frame, kept so a drop in angle can be detected as a wrap.
     */
    var lastAngel = 0f


    private val linePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.radar_gray)
    }

    private val paint0 = Paint().apply {
        color = ContextCompat.getColor(context, R.color.radar_golden)
        // Dashes 5 px long with 5 px gaps.
        pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private val paint1 = Paint().apply {
        color = ContextCompat.getColor(context, R.color.radar_golden)
        strokeWidth = 2f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val paint3 = Paint().apply {
        color = ContextCompat.getColor(context, R.color.radar_golden)
        strokeWidth = 4f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val paintFan = Paint().apply {
        color = ContextCompat.getColor(context, R.color.radar_golden_fan)
        // Centered at the origin because the fan is drawn after translating to the view center; it
        // fades from golden at angle 0 to transparent at 80 degrees, matching the 80-degree fan,
        // and it turns with the canvas rotation.
        shader = SweepGradient(
            .0f, .0f,
            intArrayOf(
                ContextCompat.getColor(context, R.color.radar_golden),
                ContextCompat.getColor(context, R.color.transparent)
            ), floatArrayOf(.0f, 80/360f)
        )
    }

    private val paintUnitCross = Paint().apply {
        color = ContextCompat.getColor(context, R.color.red)
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 12f
    }

    private val paintUnitCrossCircle = Paint().apply {
        color = ContextCompat.getColor(context, R.color.red)
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    /**
     * Filled so that the 1-degree wedge in drawFanLeader shows as a solid leading edge.
     */
    private val paintFanLeader = Paint().apply {
        color = ContextCompat.getColor(context, R.color.radar_golden)
        style = Paint.Style.FILL
    }


    lateinit var ani: ValueAnimator

    private lateinit var arcRectF: RectF
    private lateinit var fanRectF: RectF
    /**
     * Marker rings grow to this radius in pixels as progress reaches 1.
     */
    private val crossUnitCircleMaxRadio = 200
    /**
     * Flipped on each wrap of the sweep; markers compare their stateFlag with it.
     */
    var newRangeFlag = true

    private val unitList= mutableListOf<CrossUnit>()
    private val unitListSize = 15

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w.toFloat()
        mHeight = mWidth

        val minRadio = Math.min(mWidth, mHeight)
        val maxRadio = minRadio / 2 - 20f

        mRadio3 = maxRadio
        mRadio0 = mRadio3/3
        mRadio2 = 4*mRadio3/5
        mRadio1 = 2*mRadio3/3

        mRadioFan = 7*mRadio3/10

        arcRectF = RectF(-mRadio3, -mRadio3, mRadio3, mRadio3)

        fanRectF = RectF(-mRadioFan, -mRadioFan, mRadioFan, mRadioFan)

        // checkCrossUnitList only adds while the list is short, so later size changes keep the
        // first 15 markers and their old positions.
        repeat(unitListSize){
            checkCrossUnitList()
        }
    }

    /**
     * Drawing order sets the layering: each later call paints over the earlier ones, so markers
     * end up on top.
     */
    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        drawCrossLine(canvas)
        drawDashCircle0(canvas)
        drawCircle1(canvas)
        drawDialCircle2(canvas)
        drawArcCircle3(canvas)
        drawFanSweep(canvas)
        drawFanLeader(canvas)
        drawCrossUnit(canvas)

    }

    private fun drawFanLeader(canvas: Canvas?) {
        canvas?.run {
            // The finally block undoes the translation even if drawing throws.
            val count = save()
            translate(mWidth / 2, mHeight / 2)
            try {
                // Uses the same negative angle as drawFanSweep, so this wedge sits on the fan's
                // bright start edge.
                drawArc(fanRectF, -mCurrentAngel, 1f, true, paintFanLeader)
            } finally {
                restoreToCount(count)
            }
        }
    }

    /**
     * Marker state is also advanced here, so markers only trigger on frames that are actually
     * drawn.
     */
    private fun drawCrossUnit(canvas: Canvas?) {
        canvas?.run {
            val count = save()
            translate(mWidth / 2, mHeight / 2)
            try {
                unitList.forEach {
                    // A unit shows up once the sweep has passed its angle in the current round
                    if (!it.hasScand && it.stateFlag == newRangeFlag && it.angel <= mCurrentAngel){
                        // Setting this first stops the animation from being recreated on later
                        // frames.
                        it.hasScand = true
                        it.createAniWithListener()
                        it.listener = object : CrossUnit.Listener{
                            override fun onAniFinish() {
                                // Moves the marker inside the fan radius and sets its flag
                                // opposite the current round, so it waits for the next wrap.
                                it.restoreSelfParams(mRadioFan)
                                it.stateFlag = !newRangeFlag
                            }
                        }

                    }
                    if (it.hasScand)
                    {
                        save()
                        // Y is negated because screen y grows downward, which matches the
                        // counterclockwise angle from calculateAngel.
                        translate(it.unitCrossX, -it.unitCrossY)
                        // Turns the plus shape into an X.
                        rotate(45f)
                        // Fades out as progress grows: 0.15 gives alpha 216 and 1 gives 0.
                        paintUnitCross.alpha = ((1f - it.progress)*255f).toInt()
                        paintUnitCrossCircle.alpha = ((1f - it.progress)*255f).toInt()
                        drawLine(-it.unitLength/2, .0f, it.unitLength/2, .0f, paintUnitCross)
                        drawLine(.0f, -it.unitLength/2, .0f, it.unitLength/2, paintUnitCross)

                        drawCircle(.0f, .0f, it.progress*crossUnitCircleMaxRadio, paintUnitCrossCircle)


                        restore()
                    }
                }

            } finally {
                restoreToCount(count)
            }
        }

    }

    private fun drawFanSweep(canvas: Canvas?) {
        canvas?.run {
            val count = save()
            translate(mWidth / 2, mHeight / 2)
            try {
                save()
                // Negative because canvas angles grow clockwise, so the fan turns counterclockwise
                // on screen.
                rotate(-mCurrentAngel)
                drawArc(fanRectF, 0f, 80f, true, paintFan)
                restore()
            } finally {
                restoreToCount(count)
            }
        }
    }

    private fun drawArcCircle3(canvas: Canvas?) {
        canvas?.run {
            val count = save()
            translate(mWidth / 2, mHeight / 2)
            try {
                // Two opposite 90-degree arcs turning clockwise; at angle 30 they span -60..30 and
                // 120..210.
                drawArc(arcRectF, mCurrentAngel - 90f, 90f, false, paint3)
                drawArc(arcRectF, mCurrentAngel + 90f, 90f, false, paint3)
                restore()
            } finally {
                restoreToCount(count)
            }
        }
    }

    private fun drawDialCircle2(canvas: Canvas?) {
        canvas?.run {
            val count = save()
            translate(mWidth / 2, mHeight / 2)
            try {
                save()
                for (i in 0 until 360 / dialAngel) {
                    save()
                    rotate((dialAngel * i).toFloat(), .0f, .0f)
                    // Multiples of 45 get long, thick ticks, which are 8 of the 120.
                    if ((dialAngel * i) % 45 == 0) {
                        drawLine(mRadio2, 0f, mRadio2 + dialMaxLength, .0f, paint3)
                    } else {
                        drawLine(mRadio2, 0f, mRadio2 + dialMinLength, .0f, paint1)
                    }
                    restore()
                }
                restore()
            } finally {
                restoreToCount(count)
            }
        }
    }

    private fun drawCircle1(canvas: Canvas?) {
        canvas?.run {
            save()
            drawCircle(mWidth / 2, mHeight / 2, mRadio1, paint1)
            restore()
        }
    }

    private fun drawCrossLine(canvas: Canvas?) {
        canvas?.run {
            save()
            drawLine(.0f, mHeight / 2, mWidth, mHeight / 2, linePaint)
            drawLine(mWidth / 2, .0f, mWidth / 2, mHeight, linePaint)
            restore()
        }
    }

    private fun drawDashCircle0(canvas: Canvas?) {
        canvas?.run {
            save()
            drawCircle(mWidth / 2, mHeight / 2, mRadio0, paint0)
            restore()
        }
    }

    fun startAni() {
        // Linear from 0 to 1 over 10 s, repeated forever, gives one turn every 10 s at constant
        // speed; each call creates a new animator and replaces the field.
        ani = ValueAnimator.ofFloat(.0f, 1f).setDuration(10000).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                percent = it.animatedValue as Float
                mCurrentAngel = 360 * percent
                // The sweep wrapped around, so a new round starts
                if (mCurrentAngel < lastAngel)
                    newRangeFlag = !newRangeFlag
                lastAngel = mCurrentAngel
                invalidate()
            }
        }
        ani.start()
    }

    private fun checkCrossUnitList(){
        if (unitList.size < unitListSize)
            // restoreSelfParams returns the same unit, so it can be created and placed in one
            // expression.
            unitList.add(CrossUnit().restoreSelfParams(mRadioFan))
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (ani != null && ani.isRunning) {
            ani.cancel()
        }
    }

    /**
     * A new animator starts on every resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startAni()
    }

    class CrossUnit(
        var unitCrossX: Float = .0f,
        var unitCrossY: Float = .0f,
        var hasScand : Boolean = false,
        var unitLength : Float = 40f
    ){
        var ani: ValueAnimator? = null
        var progress = 0f
        var listener: Listener? = null
        var angel = 0f

        /**
         * Starts true, like newRangeFlag, so every marker can fire in the first round.
         */
        var stateFlag = true

        interface Listener{
            fun onAniFinish()
        }

        init {
            calculateAngel()
        }

        fun createAniWithListener(){
            // Starting at 0.15 makes the ring begin at 30 px; the accelerating curve over 2 s
            // grows it slowly and then faster, and the listener is called on the update where
            // progress reaches 1.
            ani = ValueAnimator.ofFloat(.15f, 1f).setDuration(2000).apply {
                interpolator = AccelerateInterpolator()
                removeAllListeners()
                addUpdateListener {
                    progress = it.animatedValue as Float
                    if (progress >= 1f)
                        listener?.onAniFinish()
                }
                start()
            }

        }

        fun restoreSelfParams(range : Float) : CrossUnit{
            hasScand = false
            // A random integer plus a fraction; for range 140 that is -141 up to just under 140, a
            // square area whose corners can lie outside the fan radius.
            unitCrossX = (((-range-1).toInt()..(range-1).toInt()).random())+(Random.nextFloat())
            unitCrossY = (((-range-1).toInt()..(range-1).toInt()).random())+(Random.nextFloat())
            calculateAngel()
            progress = 0f
            return this
        }

        // Angle of the unit's position in degrees; positions not covered by a quadrant below get 0
        fun calculateAngel(){
            // Zero is replaced by 0.01 so the division below never divides by zero.
            val yVal = (if (unitCrossY == .0f) 0.01f else unitCrossY).toDouble()
            val xVal = (if (unitCrossX == .0f) 0.01f else unitCrossX).toDouble()
            // atan yields -90..90 degrees after scaling, so the branches below shift it into
            // 0..360.
            var theta = Math.atan(yVal / xVal) / Math.PI
            theta *= 180
            var angel = 0f

            if (unitCrossX > 0 && unitCrossY > 0){
                angel = theta.toFloat()
            }
            else if (unitCrossX < 0){
                // For x=-3, y=4, atan gives -53.13, and adding 180 gives 126.87.
                angel = theta.toFloat() + 180
            }
            else if (unitCrossX > 0 && unitCrossY <0 ){
                // For x=3, y=-4, -53.13 plus 360 gives 306.87.
                angel = theta.toFloat() + 360
            }

            this.angel =  angel
        }



    }
}
