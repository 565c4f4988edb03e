/*
 * Keeps one reflectively created object per fully qualified class name for the whole process.
 * getInstance lazily builds the shared factory, and generateSingleInstance creates, stores and
 * returns cached instances. Both use double-checked locking on the same initLock.
 */
package com.dallavo.utils;

import java.util.HashMap;

public class SingleInstanceFactory
{
    private static Object initLock = new Object();
    public HashMap<String, Object> singleObjectMap = new HashMap<String, Object>();
    private static SingleInstanceFactory factory;

    public static SingleInstanceFactory getInstance()
    {
        if (factory == null)
        {
            synchronized (initLock)
            {
                if (factory == null)
                {
                    try
                    {
                        factory = new SingleInstanceFactory();
                    }
                    catch (Exception ex)
                    {
                        return null;
                    }
                }
            }
        }

        return factory;
    }

    public Object generateSingleInstance(String instanceName)
    {
        Object object = null;
        // The lookup outside the lock is the fast path. The repeat lookup under the lock stops two
        // threads that both missed from each creating an instance.
        if (singleObjectMap.containsKey(instanceName))
        {
            object = singleObjectMap.get(instanceName);
        }

        if (object == null)
        {
            synchronized (initLock)
            {
                object = singleObjectMap.get(instanceName);
                if (object == null)
                {
                    try
                    {
                        // The class needs an accessible no-argument constructor. On any failure
                        // null is returned and nothing is stored, so a later call retries.
                        object = Class.forName(instanceName).newInstance();
                        singleObjectMap.put(instanceName, object);
                    }
                    catch (Exception ex)
                    {
                        return null;
                    }
                }
            }
        }

        return object;
    }
}
