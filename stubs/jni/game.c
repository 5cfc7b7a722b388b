/* Stand-in for the game's native library (the Cocos2d-x game is not in this repository):
   achieveData logs each call to android.util.Log under the tag "game". */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_lorrovan_airmission_airmission_achieveData(
		JNIEnv *env, jclass cls, jboolean unlocked, jstring achievementId) {
	const char *id = (*env)->GetStringUTFChars(env, achievementId, NULL);
	char msg[512];
	snprintf(msg, sizeof msg, "achieveData %s %s", unlocked ? "true" : "false", id);
	(*env)->ReleaseStringUTFChars(env, achievementId, id);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, msg));
}
