package com.module.mvp.model;

/**
 * Base of the data interactors, the model side of a presenter: the app's interactor turns each
 * call into a request to its server.
 */
public abstract class BaseDataInteractor {
}
