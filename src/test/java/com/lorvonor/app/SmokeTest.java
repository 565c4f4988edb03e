package com.lorvonor.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void guideStarts() {
        Robolectric.buildActivity(GuideActivity.class).setup();
    }
}
