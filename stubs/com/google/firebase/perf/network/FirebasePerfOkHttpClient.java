// Stand-in for Firebase Performance's OkHttp wrapper (com.google.firebase.perf.network); Maven
// Central serves no firebase-perf. The real one times the call and reports it to Firebase;
// there is no Firebase project here, so it runs the call and reports nothing.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
