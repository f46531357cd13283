/*
 * Looks up fields and methods by name at run time. getFieldValue searches only the fields declared
 * on the target's runtime class, so inherited fields are not found. Method lookup goes through
 * Class.getMethod, which finds public methods, including inherited ones. setAccessible therefore
 * does not widen that search. invoke passes checked exceptions to the caller, while invokeStatic
 * catches every exception and returns null.
 */
package app.util2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings("unused")
public final class Reflection {

    public static Object getFieldValue(Object target, String fieldName)
            throws IllegalAccessException, NoSuchFieldException {
        Field field = target.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }

    public static Method getMethod(Class<?> clazz, String methodName,
                                   Class<?>... parameterTypes) throws NoSuchMethodException {
        return clazz.getMethod(methodName, parameterTypes);
    }

    public static Object invoke(Object receiver, String methodName) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // The empty type array selects the no-argument overload, and no values are passed.
        return invoke(receiver, methodName, new Class[0]);
    }

    public static Object invoke(Object receiver, String methodName, Class<?>[] parameterTypes,
                                Object... parameterValues) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // The runtime class of the receiver is searched, not a declared type, so a null receiver
        // throws NullPointerException.
        Method method = getMethod(receiver.getClass(), methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(receiver, parameterValues);
    }

    public static Object invokeStatic(Class<?> clazz, String methodName, Class<?>[] parameterTypes,
                                      Object... parameterValues) {
        try {
            Method method = getMethod(clazz, methodName, parameterTypes);
            method.setAccessible(true);
            // A null receiver is only valid for static methods. Calling an instance method this
            // way throws, and the catch below turns that into null. Null is also what a void
            // method or a null-returning method gives, so a null result does not by itself mean
            // failure.
            return method.invoke(null, parameterValues);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
