/*
 * The sealed hierarchy allows three shapes: EmptyValue with a null value and tag, SimpleValue with
 * a required value, and CodedValue with an optional numeric code.
 */
package app.util

/**
 * A value paired with an optional string tag.
 */
sealed class TaggedValue<T : Any?>(val value: T? = null, val tag: String? = null) {

    @Suppress("NAME_SHADOWING")
    class EmptyValue<T : Any> : TaggedValue<T>()

    class SimpleValue<T : Any>(value: T, tag: String? = null) : TaggedValue<T>(value, tag)

    class CodedValue<T : Any>(tag: String?, value: T? = null, val code: Int? = null) :
        TaggedValue<T>(value, tag)
}
