/*
 * Keeps Article models in Realm by giving the generic RealmRepository an Article mapper and an
 * id-based delete; opening Realms, running transactions and converting between models and
 * ArticleRealm objects all happen in the base class.
 */
package com.pelvevo.mazarsliveapp.backend.database.repository;

import com.pelvevo.mazarsliveapp.backend.database.entity.ArticleRealm;
import com.pelvevo.mazarsliveapp.backend.database.mapper.ArticleRealmMapper;
import com.pelvevo.mazarsliveapp.backend.database.mapper.Mapper;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.EntityAnnotation;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.RealmRepository;
import com.pelvevo.mazarsliveapp.backend.database.specification.ArticleSpecificationFactory;
import com.pelvevo.mazarsliveapp.backend.model.Article;

import io.realm.RealmConfiguration;

/**
 * The base class reads this annotation at runtime in clear() to find which Realm class to wipe, so
 * it must stay on this concrete class.
 */
@EntityAnnotation(entityClass = ArticleRealm.class)
public class ArticleRealmRepository extends RealmRepository<Article, ArticleRealm>
{
    public ArticleRealmRepository(RealmConfiguration configuration)
    {
        super(configuration);
    }

    @Override
    protected Mapper<Article, ArticleRealm> getMapper()
    {
        return new ArticleRealmMapper();
    }

    @Override
    public void delete(Article entity)
    {
        // Only the article's id is used: it becomes a query specification, and whatever stored
        // objects that query matches are deleted in one transaction.
        delete(new ArticleSpecificationFactory().getByIdSpecification(entity.getId()));
    }
}
