/*
 * Runs a full cafe save as a Callable that CafeRepository.saveCafe passes to ORMLite's
 * callBatchTasks. call() first matches the cafe to its stored row by cafe id and writes the cafe.
 * It then replaces the cafe's hours, features and optional content records through the helper
 * repositories and DAOs held by the CafeRepository it was given. The cafe is written before its
 * dependents so that they can reference it.
 */
package com.telneto.bread.network.repositories;

import app.data.dao.DaoProvider;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.telneto.bread.common.models.Cafe;
import com.telneto.bread.common.models.CafeDetailsContent;
import com.telneto.bread.common.models.CustomCafePickupContent;
import com.telneto.bread.common.models.Feature;
import com.telneto.bread.common.models.TimeSpan;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Saves a cafe and its dependent records in one batch.
 */
public final class SaveCafeTask implements Callable<Void> {

    public final CafeRepository repository;
    public final Cafe cafe;

    public SaveCafeTask(CafeRepository repository, Cafe cafe) {
        this.repository = repository;
        this.cafe = cafe;
    }

    @Override
    public Void call() throws SQLException {

        // Reuse the stored row's id so the save updates the existing cafe.
        long cafeId = cafe.getCafeId();
        // findCafe returns null both when the cafe is new and when the lookup fails; either way
        // the cafe keeps its own id.
        Cafe existingCafe = repository.findCafe(cafeId);
        if (existingCafe != null) {
            // Copying the stored primary key makes createOrUpdate update that row; without it, a
            // second row with the same cafe id could be created.
            cafe.setId(existingCafe.getId());
        }

        // Set last visit date
        cafe.setLastVisitDate(DateTime.now());

        // Runs after the id copy and the date stamp, so both reach the stored row.
        repository.cafeDao.get().createOrUpdate(cafe);

        // Save the dependents of Cafe.
        List<TimeSpan> timeSpans = cafe.getHours();
        repository.timeSpanRepository.createOrUpdate(timeSpans, cafe);

        List<Feature> features = cafe.getFeatures();
        DaoProvider featureDao = repository.basicRepository.dao;

        // Delete the cafe's old feature records.
        DeleteBuilder<Feature, Long> deleteBuilder = featureDao.get().deleteBuilder();
        // Removes all feature rows linked to this cafe, with ORMLite comparing the foreign object
        // by its id, so features dropped from the new list don't remain; the loop below then
        // recreates the current set.
        deleteBuilder.where().eq("CAFE_OBJECT_ID", cafe);
        deleteBuilder.delete();

        // Save the new features.
        for (Feature feature : features) {
            // Links each feature to the cafe before it is created, so the delete above finds it on
            // the next save.
            feature.setCafe(cafe);
            featureDao.get().create(feature);
        }

        // Content records are saved only when present; a null here leaves any stored content
        // untouched.
        if (cafe.getCustomPickupContent() != null) {
            CustomCafePickupContent content = cafe.getCustomPickupContent();
            repository.customCafeContentRepository.createOrUpdate(content, cafe);
        }

        if (cafe.getCafeDetailsContent() != null) {
            CafeDetailsContent detailsContent = cafe.getCafeDetailsContent();
            repository.cafeDetailsContentRepository.createOrUpdate(detailsContent, cafe);
        }

        return null;
    }
}
