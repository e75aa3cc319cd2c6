package app.disclosure;

import io.reactivex.Maybe;

import java.util.List;

/**
 * Room DAO of the disclosure_packages table (SNDatabase): LoanPackageRepository's cache of a loan's
 * disclosure packages.
 */
public interface DisclosurePackageDao {
  /**
   * Inserts use INSERT OR REPLACE, so a package stored again under its guid is overwritten.
   */
  void insert(List<DisclosurePackageEntity> packages);

  void deleteAll();

  /**
   * The packages stored for the loan; an empty list when none are.
   */
  Maybe<List<DisclosurePackageEntity>> getPackagesForLoan(String loanGuid);
}
