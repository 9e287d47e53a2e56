package c.c.a;

/** Stand-in for the downloader's request priority. */
public enum i_2 {
    HIGH
}
