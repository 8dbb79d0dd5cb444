/*
 * Holds one injected DaoProvider in a public final field; SaveCafeTask reads it as the DAO for a
 * cafe's feature rows.
 */
package com.telneto.bread.network.repositories;

import app.data.dao.DaoProvider;

import javax.inject.Inject;

public class BasicRepository {

    public final DaoProvider dao;

    @Inject
    public BasicRepository(DaoProvider dao) {
        this.dao = dao;
    }
}
