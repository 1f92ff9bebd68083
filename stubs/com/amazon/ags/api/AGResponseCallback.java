package com.amazon.ags.api;

/** Part of the GameCircle stand-in: receives a request's answer. */
public interface AGResponseCallback<T>
{
	void onComplete(T response);
}
