package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;

/**
 * Gson request body; field names come from the SerializedName values.
 */
public class GetQualifiedOffersRequestData {
	@SerializedName("Session")
	private Session session;

	@SerializedName("GetQualifiedOffersInputs")
	private GetQualifiedOffersInputs getQualifiedOffersInputs;

	/**
	 * Creates the request data with empty offer inputs.
	 */
	public GetQualifiedOffersRequestData() {
		// Inputs are created up front so the index getters never hit a null inner object; their
		// Integer fields stay null until the setter runs.
		getQualifiedOffersInputs = new GetQualifiedOffersInputs();
	}

	// GETTERS
	/**
	 * Gets the offer index start value.
	 *
	 * @return the offerIndexStart value
	 */
	public int getOfferIndexStart() {
		// Unboxes an Integer, so this throws if called before setGetQualifiedOffersInputs.
		return getQualifiedOffersInputs.offerIndexStart;
	}
	/**
	 * Gets the offer index stop value.
	 *
	 * @return the offer index stop value
	 */
	public int getOfferIndexStop() {
		return getQualifiedOffersInputs.offerIndexStop;
	}
	/**
	 * Gets the session object.
	 *
	 * @return the session object
	 */
	public Session getSession() {
		return session;
	}

	// SETTERS
	/**
	 * Fills in the offer inputs of the request
	 * @param indexStart first offer to return
	 * @param indexStop last offer to return
	 * @param sortColumn the column to sort by
	 * @param sortDirection the direction to sort by
	 */
	public void setGetQualifiedOffersInputs(int indexStart, int indexStop,
			int sortColumn, int sortDirection) {
		getQualifiedOffersInputs.setOfferIndexStart(indexStart);
		getQualifiedOffersInputs.setOfferIndexStop(indexStop);
		getQualifiedOffersInputs.setSortColumn(sortColumn);
		// Sort direction 0 leaves any earlier direction in place rather than clearing it.
		getQualifiedOffersInputs.setSortDirection(sortDirection);

	}

	/**
	 * Sets the session object
	 * @param session session information to send to the qualifying offers service
	 */
	public void setSession(Session session) {
		this.session = session;
	}

	/**
	 * Non-static inner class, so Gson can serialize it but each instance is tied to its outer
	 * request.
	 */
	private class GetQualifiedOffersInputs {
		@SerializedName("OfferIndexStart")
		Integer offerIndexStart;

		@SerializedName("OfferIndexStop")
		Integer offerIndexStop;

		@SerializedName("SortColumn")
		private Integer sortColumn;

		@SerializedName("SortDirection")
		private Integer sortDirection;

		/** Returns true if the two integers are equal. If the values are both
		 * null, return true.
		 * @param a One value to be compared.
		 * @param b The other value to be compared.
		 * @return whether the values are equal, or both values are null values.
		 */
		private boolean compareIntegers(Integer a, Integer b) {
			// Null-safe equality: null equals only null.
			return a == null ? b == null : a.equals(b);
		}

		@Override
		public boolean equals(Object obj) {
			boolean equal = false;

			// equals is overridden without hashCode.
			if (obj != null && obj instanceof GetQualifiedOffersInputs) {
				GetQualifiedOffersInputs control = (GetQualifiedOffersInputs) obj;
				equal = compareIntegers(this.offerIndexStart, control.offerIndexStart) &&
						compareIntegers(this.offerIndexStop, control.offerIndexStop) &&
						compareIntegers(this.sortColumn, control.sortColumn) &&
						compareIntegers(this.sortDirection, control.sortDirection);

			}

			return equal;
		}

		//SETTERS
		/**
		 * Sets the start index of the offers to return.
		 *
		 * @param offerIndexStart the offers start index
		 */
		public void setOfferIndexStart(Integer offerIndexStart) {
			this.offerIndexStart = offerIndexStart;
		}

		/**
		 * Sets the stop index of the offers to return.
		 *
		 * @param offerIndexStop the offers stop index
		 */
		public void setOfferIndexStop(Integer offerIndexStop) {
			this.offerIndexStop = offerIndexStop;
		}

		/**
		 * Sets the column to sort on.
		 *
		 * @param sortColumn the column to sort on
		 */
		public void setSortColumn(Integer sortColumn) {
			this.sortColumn = sortColumn;
		}

		/**
		 * Sets the direction to sort on. Null and zero are ignored.
		 *
		 * @param sortDirection the direction to sort on
		 */
		public void setSortDirection(Integer sortDirection) {
			// A null or zero direction keeps the previous value, which stays null if never set, so
			// Gson leaves it out.
			if (sortDirection != null && sortDirection != 0)
				this.sortDirection = sortDirection;
		}
	}

}
