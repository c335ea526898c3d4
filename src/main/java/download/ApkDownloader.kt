package download

/** Downloads an app update and hands it to the installer. */
interface ApkDownloader
