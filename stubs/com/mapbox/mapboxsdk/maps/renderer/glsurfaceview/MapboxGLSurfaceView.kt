// Stand-in for Mapbox's GL surface view: a GLSurfaceView that keeps the EGL config chooser (e), context factory (f)
// and window surface factory (g) the renderer thread uses, under their shrunk names.
package com.mapbox.mapboxsdk.maps.renderer.glsurfaceview

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

/** The map's GL surface. */
open class MapboxGLSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GLSurfaceView(context, attrs) {
    /** Picks the first config the display offers for RGB565 with depth. */
    @JvmField var e: EGLConfigChooser = EGLConfigChooser { egl, display ->
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        val spec = intArrayOf(EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5,
            EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE)
        egl.eglChooseConfig(display, spec, configs, 1, count)
        configs[0]
    }

    /** Makes and ends OpenGL ES 2 contexts. */
    @JvmField var f: EGLContextFactory = object : EGLContextFactory {
        override fun createContext(egl: EGL10, display: EGLDisplay?, config: EGLConfig?): EGLContext =
            egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, intArrayOf(0x3098, 2, EGL10.EGL_NONE))

        override fun destroyContext(egl: EGL10, display: EGLDisplay?, context: EGLContext?) {
            egl.eglDestroyContext(display, context)
        }
    }

    /** Makes and ends window surfaces. */
    @JvmField var g: EGLWindowSurfaceFactory = object : EGLWindowSurfaceFactory {
        override fun createWindowSurface(egl: EGL10, display: EGLDisplay?, config: EGLConfig?, window: Any?): EGLSurface? =
            try {
                egl.eglCreateWindowSurface(display, config, window, null)
            } catch (e: IllegalArgumentException) {
                null
            }

        override fun destroySurface(egl: EGL10, display: EGLDisplay?, surface: EGLSurface?) {
            egl.eglDestroySurface(display, surface)
        }
    }
}
