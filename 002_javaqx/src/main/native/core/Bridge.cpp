#include "core/Bridge.h"

Bridge::Bridge(jobject peer)
    : peer(nullptr)
{
    if(peer != nullptr) {
        this->peer = JVMWrapper::getEnv()->NewGlobalRef(peer);
    }
}

Bridge::~Bridge()
{
    JNIEnv* env = JVMWrapper::getEnv();
    if(peer != nullptr && env != nullptr) {
        env->DeleteGlobalRef(peer);
    }
}
