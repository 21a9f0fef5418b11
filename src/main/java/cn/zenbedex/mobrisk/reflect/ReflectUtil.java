package cn.zenbedex.mobrisk.reflect;

import java.lang.reflect.Method;

public class ReflectUtil {

    public static Object invokeMethod(Class<?> clazz, Object obj, String str, Class<?>[] clsArr, Object[] objArr) {
        try {
            Method declaredMethod = clazz.getDeclaredMethod(str, clsArr);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(obj, objArr);
        } catch (Throwable e) {
            // Method not declared here: retry on the superclass
            if (e instanceof NoSuchMethodException) {
                Class<?> superClass = clazz.getSuperclass();
                if (superClass == null) {
                    return null;
                }
                return invokeMethod(superClass, obj, str, clsArr, objArr);
            }
            Throwable cause = e.getCause();
            if (cause instanceof IllegalArgumentException) {
                throw new IllegalArgumentException(cause.getMessage());
            }
            return null;
        }
    }

    public static Object invokeMethodVarargs(Class<?> clazz, Object obj, String str, Object... objArr) {
        try {
            Method[] methods = clazz.getDeclaredMethods();
            for (Method declaredMethod : methods) {
                if (declaredMethod.getName().equals(str)) {
                    declaredMethod.setAccessible(true);
                    return declaredMethod.invoke(obj, objArr);
                }
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object invokeMethodByClassName(String className, Object obj, String str, Class<?>[] clsArr, Object[] objArr) {
        try {
            return invokeMethod(Class.forName(className), obj, str, clsArr, objArr);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause instanceof IllegalArgumentException) {
                throw new IllegalArgumentException(cause.getMessage());
            }
            return null;
        }
    }

    public static Object invokeMethodByClassNameVarargs(String className, Object obj, String str, Object... objArr) {
        try {
            Method[] methods = Class.forName(className).getDeclaredMethods();
            Method[] methodArr = methods;
            for (Method declaredMethod : methodArr) {
                if (declaredMethod.getName().equals(str)) {
                    declaredMethod.setAccessible(true);
                    return declaredMethod.invoke(obj, objArr);
                }
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }
}
