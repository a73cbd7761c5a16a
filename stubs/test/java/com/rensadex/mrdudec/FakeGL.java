/*
 * Builds GL fakes as dynamic proxies whose one handler picks each reply by method name, else by
 * return type.
 */
package com.rensadex.mrdudec;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the GPU's GL20/GL10 renderer: every call succeeds and draws nothing. Objects get
 * increasing ids, shaders and programs report success, frame buffers are complete.
 */
public final class FakeGL {
    public static <T> T create(Class<T> type) {
        AtomicInteger ids = new AtomicInteger();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> returns = method.getReturnType();
            if ((name.startsWith("glGen") || name.startsWith("glCreate")) && !name.equals("glGenerateMipmap")) {
                if (returns == int.class) {
                    return ids.incrementAndGet();
                }
                IntBuffer buffer = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) {
                    buffer.put(buffer.position() + i, ids.incrementAndGet());
                }
                return null;
            }
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                ((IntBuffer) args[2]).put(0, 1);
                return null;
            }
            if (name.equals("glCheckFramebufferStatus")) {
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            }
            if (name.equals("equals")) {
                return proxy == args[0];
            }
            if (returns == String.class) {
                return "";
            }
            if (returns == boolean.class) {
                return false;
            }
            if (returns == int.class) {
                return name.equals("hashCode") ? System.identityHashCode(proxy) : 0;
            }
            if (returns == float.class) {
                return 0f;
            }
            if (returns == long.class) {
                return 0L;
            }
            return null;
        }));
    }
}
