/*
 * Subclasses FileProvider with no added members, inheriting all its behaviour.
 */
package fenbevia.co.in.sensephone;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider
{
}
