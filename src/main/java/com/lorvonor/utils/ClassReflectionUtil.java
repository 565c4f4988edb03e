package com.lorvonor.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ClassReflectionUtil {



    /**
     * Copies each field declared directly on srcObj's class, except "id", into the same-named
     * field of destObj through its getter and setter. Inherited fields are not copied. Errors are
     * printed, not thrown.
     */
    public static void reflectionAttr(Object srcObj, Object destObj) throws Exception {
        Class<?> classSrc, classDest;
        classSrc = Class.forName(srcObj.getClass().getName());
        classDest = Class.forName(destObj.getClass().getName());
        Field[] fieldsSrc = classSrc.getDeclaredFields();
        Field[] fieldsDest = classDest.getDeclaredFields();

        for (Field field : fieldsSrc) {
            if(field.getName().equals("id")){
                continue;
            }
            // If the getter is missing or fails, srcValue is an empty string, and that value still
            // goes to the setter.
            Object srcValue = invokeGetMethod(srcObj, field.getName(), null);
            for (Field fieldDest : fieldsDest) {
                if (field.getName().equals(fieldDest.getName())) {
                    invokeSetMethod(destObj, fieldDest.getName(), new Object[]{srcValue});
                }
            }
        }
    }

    private static Object invokeGetMethod(Object object, String varName, Object[] args) {
        // Only the first letter is capitalised, so "albumId" becomes "getAlbumId". A boolean
        // getter named "isX" is not found.
        String methodName = "get" + varName.substring(0, 1).toUpperCase() + varName.substring(1);
        Class<?> ownerClass;
        try {
            ownerClass = Class.forName(object.getClass().getName());
            Method method = ownerClass.getDeclaredMethod(methodName);
            return method.invoke(object);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static Object invokeSetMethod(Object objectDest, String varName, Object[] args) {
        String methodName = "set" + varName.substring(0, 1).toUpperCase() + varName.substring(1);
        Class<?> ownerClass;
        try {
            Class<?>[] argsClass = new Class[1];
            ownerClass = Class.forName(objectDest.getClass().getName());
            // The setter must take exactly the destination field's declared type, or
            // getDeclaredMethod fails.
            argsClass[0] = ownerClass.getDeclaredField(varName).getType();
            Method method = ownerClass.getDeclaredMethod(methodName, argsClass);
            return method.invoke(objectDest, args);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
