/*
 * Holds an optional value and an optional message in two public fields, both null by default. The
 * three nested subclasses differ only in which of the fields their constructors fill.
 */
package app.permission;

public abstract class TaggedValue<T>
{
	public String message = null;
	public T value = null;

	/**
	 * Has no constructor of its own, so both fields stay null.
	 */
	public static final class EmptyValue<T> extends TaggedValue<T>
	{
	}

	public static final class MessageValue<T> extends TaggedValue<T>
	{
		/**
		 * Sets only the message and leaves the value null.
		 */
		public MessageValue(String message)
		{
			this.message = message;
		}

		public MessageValue(T value, String message)
		{
			this.value = value;
			this.message = message;
		}
	}

	public static final class ValueOnly<T> extends TaggedValue<T>
	{
		public ValueOnly(T value)
		{
			this.value = value;
		}

		public ValueOnly(T value, String message)
		{
			this.value = value;
			this.message = message;
		}
	}
}
