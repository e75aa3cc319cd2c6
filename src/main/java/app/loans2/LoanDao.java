/*
 * Operations on stored LoanEntity rows: single and bulk insert, deletion of all rows or by type,
 * type list or guid, a type-filtered list read, and a single lookup.
 */
package app.loans2;

import app.loan2.LoanEntity;

import io.reactivex.Maybe;

import java.util.List;

public interface LoanDao {
    void insertAll(List<LoanEntity> loans);

    void insert(LoanEntity loans);

    void deleteAll();

    void deleteByType(int type);

    void delete(String guid);

    void deleteByTypes(List<Integer> types);

    List<LoanEntity> getLoans(List<Integer> types);

    Maybe<LoanEntity> findLoan(String guid, int type);
}
