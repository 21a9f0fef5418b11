/*
 * Calls methods by name through reflection, opening private members with setAccessible. Most
 * failures come back as null instead of an exception. The one exception passed on is an
 * IllegalArgumentException whose cause is also an IllegalArgumentException, such as one thrown by
 * the target method; it is rethrown with only its message.
 */
package cn.zenbedex.mobrisk.reflect;

import java.lang.reflect.Method;

public class ReflectUtil {

    /**
     * Matches the exact parameter types and walks up the superclass chain until the method is
     * found; it returns null once the chain runs out.
     */
    public static Object invokeMethod(Class<?> clazz, Object receiver, String methodName, Class<?>[] parameterTypes, Object[] args) {
        try {
            Method declaredMethod = clazz.getDeclaredMethod(methodName, parameterTypes);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(receiver, args);
        } catch (Throwable e) {
            // Method not declared here: retry on the superclass
            if (e instanceof NoSuchMethodException) {
                Class<?> superClass = clazz.getSuperclass();
                if (superClass == null) {
                    return null;
                }
                return invokeMethod(superClass, receiver, methodName, parameterTypes, args);
            }
            // When the target method throws, invoke wraps the exception and its cause is the
            // target's exception; an IllegalArgumentException from invoke itself usually has no
            // cause and so yields null.
            Throwable cause = e.getCause();
            if (cause instanceof IllegalArgumentException) {
                throw new IllegalArgumentException(cause.getMessage());
            }
            return null;
        }
    }

    /**
     * Picks the first declared method with the given name, ignoring parameter types, so with
     * overloads the one chosen depends on reflection order; inherited methods are not searched.
     */
    public static Object invokeMethodVarargs(Class<?> clazz, Object receiver, String methodName, Object... args) {
        try {
            Method[] methods = clazz.getDeclaredMethods();
            for (Method declaredMethod : methods) {
                if (declaredMethod.getName().equals(methodName)) {
                    declaredMethod.setAccessible(true);
                    return declaredMethod.invoke(receiver, args);
                }
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object invokeMethodByClassName(String className, Object receiver, String methodName, Class<?>[] parameterTypes, Object[] args) {
        try {
            // A missing class fails in Class.forName with no cause, so it returns null; an
            // IllegalArgumentException rethrown by invokeMethod has no cause either and passes
            // straight through this catch.
            return invokeMethod(Class.forName(className), receiver, methodName, parameterTypes, args);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause instanceof IllegalArgumentException) {
                throw new IllegalArgumentException(cause.getMessage());
            }
            return null;
        }
    }

    /**
     * Same first-name-match rule as invokeMethodVarargs, but every failure, including one thrown
     * by the target method, ends as null.
     */
    public static Object invokeMethodByClassNameVarargs(String className, Object receiver, String methodName, Object... args) {
        try {
            Method[] methods = Class.forName(className).getDeclaredMethods();
            for (Method declaredMethod : methods) {
                if (declaredMethod.getName().equals(methodName)) {
                    declaredMethod.setAccessible(true);
                    return declaredMethod.invoke(receiver, args);
                }
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }
}
