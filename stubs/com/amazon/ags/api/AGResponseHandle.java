package com.amazon.ags.api;

/** Part of the GameCircle stand-in: a request's answer, handed to the callback it is given. */
public class AGResponseHandle<T>
{
	private final T response;

	public AGResponseHandle(T response)
	{
		this.response = response;
	}

	public void setCallback(AGResponseCallback<T> callback)
	{
		callback.onComplete(response);
	}
}
