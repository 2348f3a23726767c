/*
 * Declares one method through which an implementer fills a MapOverlayShard's dependencies.
 */
package dk.lanvenor.app.features.main.map;

public interface MapOverlayShard_GeneratedInjector {
    void injectMapOverlayShard(MapOverlayShard mapOverlayShard);
}
