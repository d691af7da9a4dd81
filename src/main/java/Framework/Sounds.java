/*
 * Picks a random sound name for a right or wrong answer. Each method rebuilds its fixed list of
 * names and returns one chosen uniformly by a fresh Random.
 */
package Framework;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Sounds {
	public String getCheerSound() {
		List<String> list = new ArrayList<String>();
		list.add("applause10");
		list.add("cheer2");
		list.add("cheering");
		list.add("claps3");
		list.add("happykids");
		list.add("morecheers1");
		list.add("morecheers2");
		list.add("morecheers3");
		list.add("morecheers4");
		list.add("morecheers5");
		Random randomGenerator = new Random();
		// nextInt(size) yields 0 to size minus 1, so every listed name, including the last, can be
		// returned.
		int num = randomGenerator.nextInt(list.size());
		return list.get(num);
	}

	public String getWrongSound() {
		List<String> list = new ArrayList<String>();
		list.add("button5");
		list.add("button6");
		list.add("newsound1");
		list.add("newsound2");
		list.add("newsound3");
		list.add("newsound4");
		list.add("spring1");
		Random randomGenerator = new Random();
		int num = randomGenerator.nextInt(list.size());
		return list.get(num);
	}
}
