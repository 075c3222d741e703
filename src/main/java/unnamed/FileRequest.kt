/*
 * A downloaded file handed to ImageSaver: where it was written and the content type it was
 * served with, if any.
 */
package unnamed

import java.io.File

class FileRequest(@JvmField val file: File, @JvmField val contentType: String?)
