/*
 * Declares a single entry point for triggering the upload of stored responses.
 */
package com.lordavel.scenarios.client.andrclient.services;

public interface ISystemService {

    void invokeResponsesSynchronization();

}
