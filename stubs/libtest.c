/*
 * Stand-in for libtest, the app's own prebuilt native library, which is not in the source.
 * It serves only getAllApps, the one native that the program calls: the folder named by the
 * environment variable ACV_APPS_SERVER_DIR plays the apps server, and the file in it named after
 * the server argument lists one app name per line. No such file gives an empty list.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jobject JNICALL Java_com_go_hd_anime_wallpaper_theme_acv_AcvBase_getAllApps(
		JNIEnv *env, jobject thiz, jobject context, jstring server) {
	jclass listClass = (*env)->FindClass(env, "java/util/ArrayList");
	jobject list = (*env)->NewObject(env, listClass,
			(*env)->GetMethodID(env, listClass, "<init>", "()V"));
	jmethodID add = (*env)->GetMethodID(env, listClass, "add", "(Ljava/lang/Object;)Z");
	jclass appClass = (*env)->FindClass(env, "com/go/hd/anime/wallpaper/theme/AppUnit");
	jmethodID newApp = (*env)->GetMethodID(env, appClass, "<init>", "(Ljava/lang/String;)V");

	const char *dir = getenv("ACV_APPS_SERVER_DIR");
	const char *name = (*env)->GetStringUTFChars(env, server, NULL);
	char *path = NULL;
	FILE *file = NULL;
	if (dir != NULL && asprintf(&path, "%s/%s", dir, name) >= 0)
		file = fopen(path, "r");
	(*env)->ReleaseStringUTFChars(env, server, name);
	free(path);
	if (file == NULL)
		return list;

	char *line = NULL;
	size_t size = 0;
	ssize_t length;
	while ((length = getline(&line, &size, file)) != -1) {
		while (length > 0 && (line[length - 1] == '\n' || line[length - 1] == '\r'))
			line[--length] = '\0';
		if (length == 0)
			continue;
		jstring appName = (*env)->NewStringUTF(env, line);
		jobject app = (*env)->NewObject(env, appClass, newApp, appName);
		(*env)->CallBooleanMethod(env, list, add, app);
		(*env)->DeleteLocalRef(env, app);
		(*env)->DeleteLocalRef(env, appName);
	}
	free(line);
	fclose(file);
	return list;
}
