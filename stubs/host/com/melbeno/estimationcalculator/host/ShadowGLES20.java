/*
 * GPU stand-in for tests under Robolectric (test classpath only): GLES20's natives do nothing
 * there, so this shadow gives libGDX what it needs to start: a version string, object ids, and
 * shaders that compile and link. Nothing is drawn.
 */
package com.melbeno.estimationcalculator.host;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGLES20 {
	private static int nextId = 1;

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "Robolectric";
	}

	@Implementation
	protected static int glCreateShader(int type) {
		return nextId++;
	}

	@Implementation
	protected static int glCreateProgram() {
		return nextId++;
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		// Any shader reports compiled here, whatever its source; real GLES reports the actual
		// result.
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}
}
