// Stand-in for the phone's GL context object (its natives do not exist on the JVM): a marker.
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Implements only the GL marker, unlike the real class, which also implements GL10 and GL11.
 */
public class GLImpl implements GL {
}
