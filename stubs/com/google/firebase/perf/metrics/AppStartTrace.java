// Stand-in for Firebase Performance's app start trace (com.google.firebase.perf.metrics); Maven
// Central serves no firebase-perf. The real one sends the records of the app's start to Firebase;
// there is no Firebase project here, so a record handed to it is sent nowhere.
package com.google.firebase.perf.metrics;

import unnamed.PerfRecord;

public class AppStartTrace {
    public void logExperienceTrace(PerfRecord.PerfListener record) {
    }
}
