/*
 * Binds a FirebaseMessaging instance, a topic and a callback together so they can later be passed
 * to FirebaseMessaging's static a and b.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TopicTaskSupplier implements com.google.firebase.messaging.e.a, u34 {
	public final FirebaseMessaging firebaseMessaging;
	public final com.google.firebase.messaging.f.a callback;
	public final String topic;
	
	public TopicTaskSupplier(FirebaseMessaging firebaseMessaging, String topic, com.google.firebase.messaging.f.a callback) {
		this.firebaseMessaging = firebaseMessaging;
		this.topic = topic;
		this.callback = callback;
	}
	
	/**
	 * Takes no input and forwards the three stored values to FirebaseMessaging.a.
	 */
	public final j64 a() {
		
		return FirebaseMessaging.a(this.firebaseMessaging, this.topic, this.callback);
	}
	
	@Override
	public final j64 e(Object obj) {
		
		return FirebaseMessaging.b(this.firebaseMessaging, this.topic, this.callback, (String) obj);
	}
}
