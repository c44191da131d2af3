package job.search.pocket.services.model;

import java.util.List;

/**
 * The job search API's answer: one page of results. start is the 1-based index of the first
 * result and end the index of the last, so the next page starts at end.
 */
public class SearchResponse {
    private int totalResults;
    private int start;
    private int end;
    private List<Result> results;

    public int getTotalResults() {
        return totalResults;
    }

    public int getEnd() {
        return end;
    }

    public List<Result> getResults() {
        return results;
    }
}
