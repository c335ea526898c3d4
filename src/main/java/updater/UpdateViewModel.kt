package updater

import download.ApkDownloaderImpl

/** The file name of the update being downloaded: the downloader's sub-path, which it deletes when the download fails. */
object UpdateViewModel {
    /**
     * Reads and writes go straight to ApkDownloaderImpl.apkSubPath; nothing is stored here.
     */
    var fileName by ApkDownloaderImpl.Companion::apkSubPath
}
