package com.github.welvorix.utils;

import static org.junit.Assert.assertEquals;

import android.hardware.Camera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The automatic camera's choice of preview and picture size. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class MyParaUtilTest {

    private final Camera camera = Camera.open();

    @After
    public void release() {
        camera.release();
    }

    private Camera.Size size(int width, int height) {
        return camera.new Size(width, height);
    }

    @Test
    public void previewHasTheScreensRatioAndIsNoLargerThanTheScreen() {
        MyParaUtil util = MyParaUtil.getInstance();
        // a 1080 x 2340 phone: 19.5:9 sizes fit, of them the largest not above 1080 on its short side
        List<Camera.Size> sizes = Arrays.asList(size(1920, 1080), size(2340, 1080), size(3120, 1440), size(1560, 720), size(640, 480));
        Camera.Size preview = util.getPropPreviewSize(null, sizes, 1080f, 2340);
        assertEquals(2340, preview.width);
        assertEquals(1080, preview.height);

        // a small screen: every fitting size is larger than it, so the smallest fitting one
        preview = util.getPropPreviewSize(null, sizes, 480f, 1040);
        assertEquals(1560, preview.width);

        // nothing with the screen's ratio: the nearest ratio, the larger one on a tie
        List<Camera.Size> fourThree = Arrays.asList(size(640, 480), size(1280, 960), size(1920, 1080));
        preview = util.getPropPreviewSize(null, fourThree, 1080f, 2340);
        assertEquals(1920, preview.width);
    }

    @Test
    public void pictureIsTheLargestWithThePreviewsRatio() {
        MyParaUtil util = MyParaUtil.getInstance();
        List<Camera.Size> sizes = Arrays.asList(size(4000, 3000), size(3840, 2160), size(1920, 1080), size(4160, 1920));
        Camera.Size picture = util.getPropPictureSize(sizes, 1920, 1080);
        assertEquals(3840, picture.width);

        // no 4:3 picture among 16:9 ones: the nearest ratio
        picture = util.getPropPictureSize(Arrays.asList(size(3840, 2160), size(4160, 1920)), 1440, 1080);
        assertEquals(3840, picture.width);
    }
}
