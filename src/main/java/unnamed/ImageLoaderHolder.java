/*
 * The graph's image loader for plain network images (httpClientProvider's client as its only
 * fetcher), held for whoever asks the graph for it.
 */
package unnamed;

import coil3.ImageLoader;

public final class ImageLoaderHolder {
    public final ImageLoader loader;

    public ImageLoaderHolder(ImageLoader loader) {
        this.loader = loader;
    }
}
