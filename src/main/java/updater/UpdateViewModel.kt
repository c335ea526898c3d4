package updater

/** The file name of the update being downloaded. */
object UpdateViewModel {
    var fileName = ""
}
