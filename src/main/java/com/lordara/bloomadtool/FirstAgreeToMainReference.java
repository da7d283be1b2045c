/*
 * Kotlin function reference to SplashActivity's toMain, bound to one activity as its receiver.
 * Invoking it calls navigateToMain on that activity, and the name, owner and signature overrides
 * give the metadata the Kotlin runtime reports for the reference.
 */
package com.lordara.bloomadtool;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class FirstAgreeToMainReference extends FunctionReference implements Function0 {
    public final void invokeToMain() {
        SplashActivity.navigateToMain((SplashActivity) this.receiver);
    }

    @Override
    public Object invoke() {
        invokeToMain();
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "toMain";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SplashActivity.class);
    }

    @Override
    public final String getSignature() {
        return "toMain()V";
    }

    public FirstAgreeToMainReference(SplashActivity activity) {
        // Arity 0, with the activity stored as the bound receiver that invokeToMain reads back.
        super(0, activity);
    }
}
