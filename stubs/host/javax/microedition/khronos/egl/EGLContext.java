/*
 * GPU stand-in for tests under Robolectric (test classpath only): the real EGLContext loads the
 * device's EGL natives, which a JVM does not have. getEGL hands out the EGL10 stand-in.
 */
package javax.microedition.khronos.egl;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = new EGL10.Device();

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}
}
