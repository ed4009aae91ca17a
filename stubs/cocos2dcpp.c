/*
 * Stand-in for the Cocos2d-x game's native library (libcocos2dcpp), which is not rebuilt:
 * it takes PetLink's billing answers and writes them to the Android log, as the engine's
 * own log goes to logcat.
 */
#include <jni.h>
#include <stdio.h>

static void logBilling(JNIEnv *env, const char *what, jint index)
{
	char message[64];
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	snprintf(message, sizeof message, "%s %d", what, (int) index);
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_com_torvotro_petlink_egame_PetLink_billingsuccess(JNIEnv *env, jclass cls, jint index)
{
	logBilling(env, "billingsuccess", index);
}

JNIEXPORT void JNICALL Java_com_torvotro_petlink_egame_PetLink_billingfailed(JNIEnv *env, jclass cls, jint index)
{
	logBilling(env, "billingfailed", index);
}
