/*
 * Converts between Java values and plain JSON-ready structures in one of two modes chosen by kind.
 * Kind 0 handles arrays: an Object[] becomes an ArrayList of converted elements, and a JSON array
 * object becomes a typed array. Any other kind handles beans reflectively: fields across the class
 * hierarchy become a name-sorted map, and a JSON object is written back into a fresh instance
 * field by field. Element and field values go through JsonConverter and JsonValueConverter, and
 * any failure is rethrown unchanged.
 */
package com.yl.watermarkcamera;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * 支持JavaBean的序列化
 */
public final class JsonBeanCodec implements PlainValueEncoder, PlainValueDecoder {

    @Override
    public final boolean supports(Class type) {
        switch (this.kind) {
            case 0:

                // Kind 0 accepts only array classes; any other kind accepts every class.
                return type.isArray();

            case 1:

            default:
                return true;
        }
    }

    public final int kind;

    public JsonBeanCodec(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object toPlainValue(Object value) {
        try {
            switch (this.kind) {
                case 0:
                    // Primitive arrays such as int[] are not Object[], so this cast throws and the
                    // exception propagates through sneakyThrow.
                    return convertObjectArray((Object[]) value);

                case 1:
                default:
                    return convertJavaBean(value);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    private static Collection convertObjectArray(Object[] array) throws Exception {
        ArrayList collection = new ArrayList();
        int length = array.length;
        for (int i = 0; i < length; i++) {
            Object object = array[i];
            Object value = JsonConverter.convert(object);
            collection.add(value);
        }
        return collection;
    }

    private static Map convertJavaBean(Object object) throws Exception {
        // TreeMap sorts keys by field name, so output order does not follow declaration order; if
        // a subclass and superclass declare the same name, the superclass field, visited later,
        // overwrites the entry.
        Map map = new TreeMap();
        Field[] fields;
        for (Class type = object.getClass(); ; type = type.getSuperclass()) {

            fields = type.getDeclaredFields();

            // The loop stops once it reaches Object, so Object's own fields are never read.
            if (type.equals(Object.class)) {
                break;
            }

            if (fields == null || fields.length <= 0) {
                continue;
            }

            for (Field field : fields) {
                Object fieldValue = null;

                // this$0 is the hidden reference an inner class holds to its outer instance;
                // skipping it keeps the enclosing object out of the map.
                boolean isValid = (field != null) && !"this$0".equals(field.getName());
                if (isValid) {
                    boolean isAccessible = field.isAccessible();
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (value != null) {
                        field.setAccessible(isAccessible);
                        fieldValue = JsonConverter.convert(value);
                    }
                }

                // Fields whose value is null are left out of the map entirely.
                if (fieldValue != null) {
                    String fieldName = field.getName();
                    map.put(fieldName, fieldValue);
                }
            }
        }

        return map;
    }
    @Override
    public final Object fromPlainValue(Object plainValue, Type targetType) {
        try {
            switch (this.kind) {
                case 0:
                    return convertJsonArray(plainValue, targetType);

                case 1:
                default:
                    return convertJsonObject(plainValue, targetType);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static Object convertJsonArray(Object jsonArray,
                                           Type targetType) throws Exception {
        Object result = null;

        // Input of any other class yields null rather than an error.
        if (jsonArray.getClass().equals(org.json.alipay.a.class)) {
            org.json.alipay.a array = (org.json.alipay.a) jsonArray;

            if (targetType instanceof GenericArrayType) {
                throw new IllegalArgumentException("Does not support generic array!");
            }

            // Only a plain Class target is handled; e.g. String[].class gives component type
            // String, and a String[] of array.a() slots is filled by index.
            Class componentType = ((Class) targetType).getComponentType();
            result = Array.newInstance(componentType, array.a());
            for (int i = 0; i < array.a(); i++) {
                Object elementValue = JsonValueConverter.convert(array.a(i), componentType);
                Array.set(result, i, elementValue);
            }
        }

        return result;
    }

    private static Object convertJsonObject(Object jsonObject,
                                            Type targetType) throws Exception {
        Object result = null;

        if (jsonObject.getClass().equals(org.json.alipay.b.class)) {
            org.json.alipay.b object = (org.json.alipay.b) jsonObject;

            // targetType must be a Class with an accessible no-argument constructor, since
            // newInstance creates the result.
            Class<?> beanClass = (Class<?>) targetType;
            Field[] fields;

            result = beanClass.newInstance();
            while (!beanClass.equals(Object.class)) {
                fields = beanClass.getDeclaredFields();
                if (fields != null && fields.length > 0) {
                    for (Field field : fields) {
                        String fieldName = field.getName();
                        Type fieldType = field.getGenericType();
                        // Only fields for which object.b(fieldName) is true are assigned; the rest
                        // keep their constructor values, and superclass fields are handled on
                        // later passes up the hierarchy.
                        boolean isValid = object.b(fieldName);
                        if (isValid) {
                            field.setAccessible(true);
                            Object fieldValue = JsonValueConverter.convert(object.a(fieldName), fieldType);
                            field.set(result, fieldValue);
                        }
                    }
                }

                beanClass = beanClass.getSuperclass();
            }
        }

        return result;
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so checked exceptions pass through without
        // wrapping; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
