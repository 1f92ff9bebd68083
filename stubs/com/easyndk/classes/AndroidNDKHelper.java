package com.easyndk.classes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Replacement for EasyNDK's bridge between the native game and Java, with the native side's
 * stand-in: sendToJava sends a message as the native game would, and sent holds what Java sent it.
 */
public class AndroidNDKHelper
{
	private static Object receiver = null;

	/** Messages Java sent to the native side, in order: the name and its params. */
	public static final List<Map.Entry<String, JSONObject>> sent = new ArrayList<Map.Entry<String, JSONObject>>();

	public static void SetNDKReceiver(Object newReceiver)
	{
		receiver = newReceiver;
	}

	public static void SendMessageWithParameters(String name, JSONObject prms)
	{
		sent.add(new SimpleEntry<String, JSONObject>(name, prms));
	}

	/**
	 * Calls the receiver's public method of that name, with the params, or with none where it takes
	 * none, and returns what it returns. What the method throws reaches the caller.
	 */
	public static Object sendToJava(String name, JSONObject prms) throws Throwable
	{
		for (Method m : receiver.getClass().getMethods())
		{
			if (!m.getName().equals(name)) continue;
			try
			{
				return m.getParameterTypes().length == 0 ? m.invoke(receiver) : m.invoke(receiver, prms);
			}
			catch (InvocationTargetException e)
			{
				throw e.getCause();
			}
		}
		throw new NoSuchMethodException(name);
	}
}
