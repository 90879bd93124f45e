/*
 * Caches the screen height and width in pixels in static fields, so other code can read them
 * without a Context.
 */
package com.common.module.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class CommonUtils {
        private static int SCREEN_HEIGHT;
        private static int SCREEN_WIDTH;

        /**
         * Until this method or a setter runs, both getters return the int default of 0.
         */
        public static final void setBaseWindowDimensions(Context context) {
            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            SCREEN_HEIGHT = metrics.heightPixels;
            SCREEN_WIDTH = metrics.widthPixels;
        }

        public static final int getSCREEN_HEIGHT() {
            return SCREEN_HEIGHT;
        }

        public static final int getSCREEN_WIDTH() {
            return SCREEN_WIDTH;
        }

        public static final void setSCREEN_HEIGHT(int height) {
            SCREEN_HEIGHT = height;
        }

        public static final void setSCREEN_WIDTH(int width) {
            SCREEN_WIDTH = width;
        }

    }
