/*
 * Declares a final, empty subclass of ContentBase that adds no members.
 */
package app.ui;

public final class ContentStub extends ContentBase
{
}
