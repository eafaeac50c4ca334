/*
 * Finds the binding type that a subclass passes as the first type argument of its generic base. It
 * then calls that binding's static inflate and its getRoot by reflection.
 */
package com.zenrovel.sdk.cashbutton.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding class that a generic base (AppBaseActivity<VB>, BaseFrameLayout<VB>) is given, through the
 * binding's static inflate, as the base cannot name it.
 */
internal object BindingInflater {

    /**
     * Walks up the superclass chain from the owner's class and returns the first
     * first-type-argument that is a concrete Class.
     */
    fun bindingClassOf(owner: Any): Class<*> {
        var type = owner.javaClass.genericSuperclass
        while (type != null) {
            // A type-variable argument, as in an intermediate generic subclass, is not a Class, so
            // the search moves on to that class's own superclass.
            if (type is ParameterizedType) {
                (type.actualTypeArguments.firstOrNull() as? Class<*>)?.let { return it }
                type = (type.rawType as Class<*>).genericSuperclass
            } else {
                type = (type as Class<*>).genericSuperclass
            }
        }
        // Reached once the chain passes Object, whose genericSuperclass is null.
        throw IllegalStateException("${owner.javaClass.name} names no binding class")
    }

    @Suppress("UNCHECKED_CAST")
    fun <VB> inflate(owner: Any, inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB =
        bindingClassOf(owner)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, attachToParent) as VB

    /**
     * getRoot is the JVM getter of a Kotlin val named root.
     */
    fun rootOf(binding: Any): View = binding.javaClass.getMethod("getRoot").invoke(binding) as View
}
