/*
 * Lazily created singleton that sends a time string to every registered TimeListener, in
 * registration order. The list is created with the instance, and duplicate registrations are kept.
 */
package com.sylara.zq.support.manager;

import com.sylara.zq.support.listener.TimeListener;

import java.util.ArrayList;
import java.util.List;

public class TimeManager {
	private List<TimeListener> iListenerList = new ArrayList<>();
	private static TimeManager listenerManager;
	public static TimeManager instance() {
		if (null == listenerManager) {
			listenerManager = new TimeManager();
		}
		return listenerManager;
	}


	public void registerListtener(TimeListener l) {
		iListenerList.add(l);
	}

	public void unRegisterListener(TimeListener l) {
		// Unregistering an absent listener is a no-op; only the first occurrence of a duplicate is
		// removed.
		if (iListenerList.contains(l)) {
			iListenerList.remove(l);
		}
	}

	public void sendBroadCast( String time) {
		for (TimeListener iListener : iListenerList) {
			iListener.notify(time);
		}
	}
}
