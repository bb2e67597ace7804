/*
 * GPU stand-in for tests under Robolectric (test classpath only): the object constants of EGL10 and
 * the calls libGDX makes to learn whether GLES 2 exists. The device answers with one config.
 */
package javax.microedition.khronos.egl;

public interface EGL10 extends EGL {
	Object EGL_DEFAULT_DISPLAY = new Object();
	EGLContext EGL_NO_CONTEXT = new EGLContext() {};
	EGLDisplay EGL_NO_DISPLAY = new EGLDisplay() {};
	EGLSurface EGL_NO_SURFACE = new EGLSurface() {};

	EGLDisplay eglGetDisplay(Object nativeDisplay);

	boolean eglInitialize(EGLDisplay display, int[] majorMinor);

	boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig);

	boolean eglTerminate(EGLDisplay display);

	EGLContext eglGetCurrentContext();

	boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value);

	class Device implements EGL10 {
		private final EGLDisplay display = new EGLDisplay() {};
		private final EGLContext context = new EGLContext() {};

		public EGLDisplay eglGetDisplay(Object nativeDisplay) {
			return display;
		}

		public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
			if (majorMinor != null && majorMinor.length >= 2) {
				majorMinor[0] = 1;
				majorMinor[1] = 4;
			}
			return true;
		}

		public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
			// attribList is ignored and one config always comes back; real EGL returns only
			// configs matching the attributes.
			if (configs != null && configSize > 0) configs[0] = new EGLConfig() {};
			if (numConfig != null) numConfig[0] = 1;
			return true;
		}

		public boolean eglTerminate(EGLDisplay display) {
			return true;
		}

		public EGLContext eglGetCurrentContext() {
			return context;
		}

		/** No attribute is known, so libGDX logs its defaults. */
		public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
			return false;
		}
	}
}
