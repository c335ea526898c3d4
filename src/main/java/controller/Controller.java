package controller;

/** Base of the screen-part controllers (CategoryController); its callers use no members. */
public abstract class Controller {
}
