/*
 * Runnable that carries an event name and its properties so the analytics database insert can run
 * later on the background operations thread.
 */
package com.brirevex.agar;

import org.json.JSONObject;

class AddEntryTask implements Runnable {
	AddEntryTask(String name, JSONObject properties) {
		this.name = name;
		this.properties = properties;
	}

	@Override
	public void run() {
		SalmiakkiClient.addEntryToDb(name, properties);
	}

	String name;

	JSONObject properties;

	@Override
	public String toString() {
		return "Adding event " + name + " to analytics database";
	}
}
