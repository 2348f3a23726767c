/*
 * Supplies SourceDestViewModel to Dagger and Hilt from eleven interactor providers. They cover
 * location lookup and search, search and journey suggestions, recent and favourite locations and
 * journeys, and the fare set. The constructor, or create, only stores the providers. Each get call
 * requests one instance from every provider and passes them to newInstance, which calls the
 * SourceDestViewModel constructor. Only the providers are kept as state, so each get returns a new
 * view model built from fresh provider calls.
 */
package dk.lanvenor.app.features.main.purchase;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.interactors.AddFavouriteJourneyInteractor;
import dk.lanvenor.app.core.data.interactors.AddFavouriteLocationInteractor;
import dk.lanvenor.app.core.data.interactors.AddRecentJourneyInteractor;
import dk.lanvenor.app.core.data.interactors.AddRecentLocationInteractor;
import dk.lanvenor.app.core.data.interactors.GetFaresetInteractor;
import dk.lanvenor.app.core.data.interactors.LookupLocationInteractor;
import dk.lanvenor.app.core.data.interactors.MakeJourneySuggestionsInteractor;
import dk.lanvenor.app.core.data.interactors.MakeSearchSuggestionsInteractor;
import dk.lanvenor.app.core.data.interactors.RemoveFavouriteJourneyInteractor;
import dk.lanvenor.app.core.data.interactors.RemoveFavouriteLocationInteractor;
import dk.lanvenor.app.core.data.interactors.SearchLocationInteractor;

import javax.inject.Provider;

public final class SourceDestViewModel_Factory implements Factory<SourceDestViewModel> {
  /**
   * Each field holds a provider rather than an interactor, so nothing is built until get runs. The
   * binding scope decides whether repeated get calls share interactors.
   */
  private final Provider<LookupLocationInteractor> lookupLocationInteractorProvider;

  private final Provider<SearchLocationInteractor> searchLocationInteractorProvider;

  private final Provider<MakeSearchSuggestionsInteractor> makeSearchSuggestionsInteractorProvider;

  private final Provider<MakeJourneySuggestionsInteractor> makeJourneySuggestionsInteractorProvider;

  private final Provider<AddRecentLocationInteractor> addRecentLocationInteractorProvider;

  private final Provider<AddFavouriteLocationInteractor> addFavouriteLocationInteractorProvider;

  private final Provider<RemoveFavouriteLocationInteractor> removeFavouriteLocationInteractorProvider;

  private final Provider<AddRecentJourneyInteractor> addRecentJourneyInteractorProvider;

  private final Provider<AddFavouriteJourneyInteractor> addFavouriteJourneyInteractorProvider;

  private final Provider<RemoveFavouriteJourneyInteractor> removeFavouriteJourneyInteractorProvider;

  /**
   * This provider is last in every parameter list. Its name drops the Get prefix of its type,
   * GetFaresetInteractor.
   */
  private final Provider<GetFaresetInteractor> faresetInteractorProvider;

  /**
   * The eleven providers come in one fixed order: lookup, search, the two suggestion makers, the
   * add-recent, add-favourite and remove-favourite location interactors, the same three for
   * journeys, then the fare set. Every type is distinct, so a misordered argument is a compile
   * error rather than a silent swap.
   */
  public SourceDestViewModel_Factory(Provider<LookupLocationInteractor> lookupLocationInteractorProvider,
      Provider<SearchLocationInteractor> searchLocationInteractorProvider,
      Provider<MakeSearchSuggestionsInteractor> makeSearchSuggestionsInteractorProvider,
      Provider<MakeJourneySuggestionsInteractor> makeJourneySuggestionsInteractorProvider,
      Provider<AddRecentLocationInteractor> addRecentLocationInteractorProvider,
      Provider<AddFavouriteLocationInteractor> addFavouriteLocationInteractorProvider,
      Provider<RemoveFavouriteLocationInteractor> removeFavouriteLocationInteractorProvider,
      Provider<AddRecentJourneyInteractor> addRecentJourneyInteractorProvider,
      Provider<AddFavouriteJourneyInteractor> addFavouriteJourneyInteractorProvider,
      Provider<RemoveFavouriteJourneyInteractor> removeFavouriteJourneyInteractorProvider,
      Provider<GetFaresetInteractor> faresetInteractorProvider) {
    this.lookupLocationInteractorProvider = lookupLocationInteractorProvider;
    this.searchLocationInteractorProvider = searchLocationInteractorProvider;
    this.makeSearchSuggestionsInteractorProvider = makeSearchSuggestionsInteractorProvider;
    this.makeJourneySuggestionsInteractorProvider = makeJourneySuggestionsInteractorProvider;
    this.addRecentLocationInteractorProvider = addRecentLocationInteractorProvider;
    this.addFavouriteLocationInteractorProvider = addFavouriteLocationInteractorProvider;
    this.removeFavouriteLocationInteractorProvider = removeFavouriteLocationInteractorProvider;
    this.addRecentJourneyInteractorProvider = addRecentJourneyInteractorProvider;
    this.addFavouriteJourneyInteractorProvider = addFavouriteJourneyInteractorProvider;
    this.removeFavouriteJourneyInteractorProvider = removeFavouriteJourneyInteractorProvider;
    this.faresetInteractorProvider = faresetInteractorProvider;
  }

  @Override
  public SourceDestViewModel get() {
    // Arguments are evaluated left to right, so the lookup interactor is requested first and the
    // fare-set interactor last. If any provider throws, construction stops, the interactors
    // already obtained are dropped unused, and the exception reaches the caller.
    return newInstance(lookupLocationInteractorProvider.get(), searchLocationInteractorProvider.get(), makeSearchSuggestionsInteractorProvider.get(), makeJourneySuggestionsInteractorProvider.get(), addRecentLocationInteractorProvider.get(), addFavouriteLocationInteractorProvider.get(), removeFavouriteLocationInteractorProvider.get(), addRecentJourneyInteractorProvider.get(), addFavouriteJourneyInteractorProvider.get(), removeFavouriteJourneyInteractorProvider.get(), faresetInteractorProvider.get());
  }

  public static SourceDestViewModel_Factory create(
      Provider<LookupLocationInteractor> lookupLocationInteractorProvider,
      Provider<SearchLocationInteractor> searchLocationInteractorProvider,
      Provider<MakeSearchSuggestionsInteractor> makeSearchSuggestionsInteractorProvider,
      Provider<MakeJourneySuggestionsInteractor> makeJourneySuggestionsInteractorProvider,
      Provider<AddRecentLocationInteractor> addRecentLocationInteractorProvider,
      Provider<AddFavouriteLocationInteractor> addFavouriteLocationInteractorProvider,
      Provider<RemoveFavouriteLocationInteractor> removeFavouriteLocationInteractorProvider,
      Provider<AddRecentJourneyInteractor> addRecentJourneyInteractorProvider,
      Provider<AddFavouriteJourneyInteractor> addFavouriteJourneyInteractorProvider,
      Provider<RemoveFavouriteJourneyInteractor> removeFavouriteJourneyInteractorProvider,
      Provider<GetFaresetInteractor> faresetInteractorProvider) {
    // create mirrors the constructor's parameter order and adds no checks. A null provider passes
    // through here and fails only when get dereferences it.
    return new SourceDestViewModel_Factory(lookupLocationInteractorProvider, searchLocationInteractorProvider, makeSearchSuggestionsInteractorProvider, makeJourneySuggestionsInteractorProvider, addRecentLocationInteractorProvider, addFavouriteLocationInteractorProvider, removeFavouriteLocationInteractorProvider, addRecentJourneyInteractorProvider, addFavouriteJourneyInteractorProvider, removeFavouriteJourneyInteractorProvider, faresetInteractorProvider);
  }

  public static SourceDestViewModel newInstance(
      LookupLocationInteractor lookupLocationInteractor,
      SearchLocationInteractor searchLocationInteractor,
      MakeSearchSuggestionsInteractor makeSearchSuggestionsInteractor,
      MakeJourneySuggestionsInteractor makeJourneySuggestionsInteractor,
      AddRecentLocationInteractor addRecentLocationInteractor,
      AddFavouriteLocationInteractor addFavouriteLocationInteractor,
      RemoveFavouriteLocationInteractor removeFavouriteLocationInteractor,
      AddRecentJourneyInteractor addRecentJourneyInteractor,
      AddFavouriteJourneyInteractor addFavouriteJourneyInteractor,
      RemoveFavouriteJourneyInteractor removeFavouriteJourneyInteractor,
      GetFaresetInteractor faresetInteractor) {
    // Ready interactors can be passed in directly, bypassing the providers. The order must track
    // SourceDestViewModel's constructor, and a change there needs matching edits in get, in create
    // and in this class's constructor.
    return new SourceDestViewModel(lookupLocationInteractor, searchLocationInteractor, makeSearchSuggestionsInteractor, makeJourneySuggestionsInteractor, addRecentLocationInteractor, addFavouriteLocationInteractor, removeFavouriteLocationInteractor, addRecentJourneyInteractor, addFavouriteJourneyInteractor, removeFavouriteJourneyInteractor, faresetInteractor);
  }
}
